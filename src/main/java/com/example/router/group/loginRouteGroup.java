/*
 * Adds the login group's only route to the map it is given, mapping a path to activity metadata.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.login.entry.LoginActivity;

import java.util.Map;

public final class loginRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Map.put replaces any entry already stored under this path.
        atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/LoginActivity", "login"));
    }
}
