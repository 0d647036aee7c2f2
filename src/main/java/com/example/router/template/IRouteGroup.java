package com.example.router.template;

import com.example.router.model.RouteMeta;

import java.util.Map;

/**
 * A group's table: puts each of its routes under its path.
 */
public interface IRouteGroup {
  void loadInto(Map<String, RouteMeta> atlas);
}
