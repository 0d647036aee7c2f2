/*
 * Loads the main group's two activity routes into a caller's route map, each keyed by its own path
 * and tagged with the group name main.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.module_main.ui.FirstStartActivity;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

import java.util.Map;

public final class mainRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main/FirstStartActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStartActivity.class, "/main/FirstStartActivity", "main"));
        // The two keys differ, so neither put overwrites the other and their order does not
        // matter.
        atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/MainActivity", "main"));
    }
}
