/*
 * Subclasses BaseService with an empty init, adding no behaviour beyond what BaseService provides.
 */
package net.meldarix.app.inventory.app.service;

import net.shandian.arms.base.BaseService;

/**
 * ================================================
 * 展示 {@link BaseService} 的用法
 *
 */
public class DemoService extends BaseService {

    @Override
    public void init() {
    }
}
