package com.example.router.model;

import com.example.router.enums.RouteType;

/**
 * One registered route: the class that a path opens, with the path and group it was built with.
 */
public final class RouteMeta {
  private final RouteType type;
  private final Class<?> destination;
  private final String path;
  private final String group;

  private RouteMeta(RouteType type, Class<?> destination, String path, String group) {
    this.type = type;
    this.destination = destination;
    this.path = path;
    this.group = group;
  }

  public static RouteMeta build(RouteType type, Class<?> destination, String path, String group) {
    return new RouteMeta(type, destination, path, group);
  }

  public Class<?> getDestination() {
    return destination;
  }
}
