package net.meldarix.app.inventory.app.rx;

import io.a.b.b_2;
import io.a.d.e;
import io.a.i_2;
import io.a.l;
import io.a.m;

import net.shandian.arms.mvp.IView;
import net.shandian.arms.utils.RxLifecycleUtils;

/**
 * Stream transformers bound to an IView, so the work stops with the view's lifecycle.
 */
public class RxUtils {
  /**
   * 显示进度对话框
   *
   * @param <T>     泛型
   * @param context context
   * @return Observable 切换到io线程的Observable
   */
  public static <T> m<T, T> bindLoading(IView context) {
    // The view's showLoading runs when the stream is subscribed and hideLoading when it ends. The
    // disposable handed over is not used.
    return (observable) -> loadingSubscribe(context, observable);
  }

  private static l loadingSubscribe(IView context, i_2 upstream) {
    return upstream.subscribeOn(io.a.i.a_2.io()).doOnSubscribe((e<b_2>) disposable -> showLoadingOnSubscribe(context, disposable)).subscribeOn(io.a.a.b.a_2.mainThread()).observeOn(io.a.a.b.a_2.mainThread()).doFinally(() -> hideLoading(context)).compose(RxLifecycleUtils.bindToLifecycle(context));
  }


  private static void showLoadingOnSubscribe(IView context, b_2 disposable) {
    context.showLoading();
  }

  private static void hideLoading(IView context) {
    context.hideLoading();
  }

  /**
   * Same chain as loadingSubscribe without the loading calls. Switching between the two changes
   * only the progress UI.
   */
  private static l applySchedulers(IView context, i_2 upstream) {
    return upstream
            .subscribeOn(io.a.i.a_2.io())
            .subscribeOn(io.a.a.b.a_2.mainThread())
            .observeOn(io.a.a.b.a_2.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(context));
  }

  /**
   * 控制线程调度及生命周期
   *
   * @param <T>      泛型
   * @param activity 当前 activity,用于实现 RxLifecycle,使 RxJava 与 Activity 生命周期同步
   * @return Observable
   */
  public static <T> m<T, T> bindSchedulers(IView activity) {
    return (observable) -> applySchedulers(activity, observable);
  }
}
