/*
 * Events a home section reports to its host: loading more items, scroll toggling, item clicks,
 * drags and section deletion.
 */
package com.garbevex.tivusat.features.home;

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;

public interface HomeCallback {

    void onLoadMore(Widget widget);

    void onScrolling(boolean enable);

    void onClick(String widgetTitle, WidgetData widgetData);

    void onDragged();

    void onDeleteSection(Widget widget);
}
