/*
 * A page with no behaviour of its own that redirects as soon as it becomes the visible page. It
 * goes to the login screen when the injected session manager reports no login. Otherwise it goes
 * to Navigator.SCREEN_MYTIVUON with the reminders flag set. The session manager must be injected
 * through inject() before a visibility hint can trigger this redirect.
 */
package com.garbevex.tivusat.features;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.PaginatorFragment;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;

import javax.inject.Inject;

public class EmptyFragment extends PaginatorFragment {

    @Inject
    SessionManager mSessionManager;

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    protected void attachView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_simple_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is told the real hint, which also decides whether the redirect below runs.
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is false until the fragment is added and its view is shown, so a hint
        // delivered earlier causes no redirect. The redirect repeats each time the page becomes
        // visible again.
        if(isVisible() && isVisibleToUser){
            if(!mSessionManager.isLogged()){
                Navigator.goTo(this, Navigator.SCREEN_LOGIN);
                Tracking.trackEventSelectContent("Selezione login da menu home", null, getActivity());
            }else{
                // A single-entry bundle that passes the key "reminders" as true to the target
                // screen.
                Bundle data = new Bundle(1);
                data.putBoolean("reminders", true);
                Navigator.goTo(this, Navigator.SCREEN_MYTIVUON, data);
                Tracking.trackEventSelectContent("Selezione promemoria da menu home", null, getActivity());
            }
        }
    }
}
