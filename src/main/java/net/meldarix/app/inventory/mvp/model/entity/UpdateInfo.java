package net.meldarix.app.inventory.mvp.model.entity;

/** The app-update service's answer (POST /apiv2/app/check); no code reads a field of it. */
public class UpdateInfo {
}
