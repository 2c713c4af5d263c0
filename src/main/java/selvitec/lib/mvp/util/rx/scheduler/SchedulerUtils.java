package selvitec.lib.mvp.util.rx.scheduler;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerUtils {

    private SchedulerUtils() {
        // This utility class is not publicly instantiable
    }

    /**
     * Runs the request on the io scheduler and delivers its result on the main thread.
     */
    public static <T> SingleTransformer<T, T> ioToMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
