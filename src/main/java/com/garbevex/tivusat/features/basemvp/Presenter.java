/*
 * Ties the library Presenter to this package's MvpView, and is package-private, so only code in
 * this package can name it.
 */
package com.garbevex.tivusat.features.basemvp;

interface Presenter<V extends MvpView> extends selvitec.lib.mvp.features.basemvp.Presenter<V> {}
