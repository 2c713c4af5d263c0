/*
 * Adds a page name to the base fragment that callers set and read through the accessor pair; it is
 * null until setPageName is called.
 */
package com.garbevex.tivusat.features.base;

@SuppressWarnings("unused")
public abstract class PaginatorFragment extends BaseFragment {

    protected String mPageName;

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }
}
