package com.example.router.root;

import com.example.router.group.mainRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

/**
 * Key "main" matches the group name each mainRouteGroup route is built with.
 */
public final class modulemainRouteRoot implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("main", mainRouteGroup.class);
  }
}
