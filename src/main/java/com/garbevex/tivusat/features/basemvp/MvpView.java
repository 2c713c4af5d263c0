package com.garbevex.tivusat.features.basemvp;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Generally this interface will be extended by a more specific interface
 * that then usually will be implemented by a {@link BaseActivity} or {@link BaseFragment}.
 * <p>
 * Every implementation of this interface requires a {@link BasePresenter} to manage all actions
 * and keep a state of it. If a screen orientation change occurs the {@link BasePresenter} will
 * survive and will be re-attached to a new instance of the view.
 */
public interface MvpView extends selvitec.lib.mvp.features.basemvp.MvpView {}
