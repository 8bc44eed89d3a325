/*
 * Transformers that move an Observable's work to the io scheduler, deliver results on the Android
 * main thread and end the stream with the view's lifecycle. bindLoading also shows the view's
 * loading indicator on subscribe and hides it when the stream finishes.
 */
package net.meldarix.app.inventory.app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import net.shandian.arms.mvp.IView;
import net.shandian.arms.utils.RxLifecycleUtils;

public class RxUtils {
  /**
   * 显示进度对话框
   *
   * @param <T>     泛型
   * @param context context
   * @return Observable 切换到io线程的Observable
   */
  public static <T> ObservableTransformer<T, T> bindLoading(IView context) {
    return (observable) -> loadingSubscribe(context, observable);
  }

  private static ObservableSource loadingSubscribe(IView context, Observable upstream) {
    // With two subscribeOn calls, the one nearest the source decides where the source runs, so the
    // source works on io while doOnSubscribe runs on the main thread. doFinally hides the loader
    // on completion, on error or on disposal.
    return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe((Consumer<Disposable>) disposable -> showLoadingOnSubscribe(context, disposable)).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(() -> hideLoading(context)).compose(RxLifecycleUtils.bindToLifecycle(context));
  }


  private static void showLoadingOnSubscribe(IView context, Disposable disposable) {
    context.showLoading();
  }

  private static void hideLoading(IView context) {
    context.hideLoading();
  }

  private static ObservableSource applySchedulers(IView context, Observable upstream) {
    // Same scheduling and lifecycle binding as loadingSubscribe, without the loading indicator.
    return upstream
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(context));
  }

  /**
   * 控制线程调度及生命周期
   *
   * @param <T>      泛型
   * @param activity 当前 activity,用于实现 RxLifecycle,使 RxJava 与 Activity 生命周期同步
   * @return Observable
   */
  public static <T> ObservableTransformer<T, T> bindSchedulers(IView activity) {
    // Apply it with compose on an Observable that a view subscribes to.
    return (observable) -> applySchedulers(activity, observable);
  }
}
