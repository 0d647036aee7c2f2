package com.example.router.root;

import com.example.router.group.loginRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

/**
 * Key "login" matches the group name each loginRouteGroup route is built with.
 */
public final class moduleloginRouteRoot implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", loginRouteGroup.class);
  }
}
