/*
 * Maps the group name home to the class that registers that group's routes.
 */
package com.example.router.root;

import com.example.router.group.homeRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

public final class modulehomeRouteRoot implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The class itself is stored, not an instance of it.
    routes.put("home", homeRouteGroup.class);
  }
}
