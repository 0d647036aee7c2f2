package com.example.router.root;

import com.example.router.group.payRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

/**
 * Key "pay" matches the group name each payRouteGroup route is built with.
 */
public final class modulepayRouteRoot implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pay", payRouteGroup.class);
  }
}
