package com.example.router.root;

import com.example.router.group.otherRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

/**
 * Key "other" matches the group name each otherRouteGroup route is built with.
 */
public final class moduleotherRouteRoot implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("other", otherRouteGroup.class);
  }
}
