/*
 * Loads the user's reminders and deletes single reminders on behalf of the attached view, running
 * each data call on an I/O thread and delivering its result on the main thread. Both requests show
 * a loading indicator first and register their subscription with addDisposable. When a request
 * finishes, the indicator is hidden and the view receives the data, the deleted event or the
 * error. Each callback checks again that a view is attached, because the view can detach while a
 * request is in flight. A failure goes first to errorHandler along with a callback that reruns the
 * same request, and it reaches the view only when errorHandler returns false.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class RemindersPresenter extends BasePresenter<RemindersContract.View>
        implements RemindersContract.Presenter {

    @Inject
    RemindersPresenter(DataManager dataManager) {
        // mDataManager is not declared in this class, so it belongs to a superclass; it must be
        // set here because both requests read it.
        mDataManager = dataManager;

    }

    @Override
    public void onAttach(RemindersContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void getReminders () {

        // With no view there is nowhere to show loading or results, so no request is started.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();

        // The subscription is handed to the base presenter instead of being held here.
        addDisposable (
            mDataManager.getReminders()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            getView().showData(response);
                        },
                        error -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            // errorHandler gets this::getReminders so it can rerun the whole load;
                            // a false result means it did not take the error, and the view shows
                            // it.
                            if (!errorHandler (error, this::getReminders))
                                getView().onError(error);
                        }
                )
        );
    }

    @Override
    public void deleteReminder(Event event) {

        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();

        addDisposable(
                mDataManager.deleteReminder(event.getId())
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                                response -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getView().hideLoading();
                                    // The view gets the original Event that was passed in, not the
                                    // response body.
                                    getView().success (event);
                                },
                                error -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getView().hideLoading();
                                    // The lambda captures event, so a rerun asks to delete the
                                    // same reminder id again.
                                    if (!errorHandler (error, () -> deleteReminder(event)))
                                        getView().onError(error);
                                }
                        )
        );
    }
}
