package com.example.router.template;

import java.util.Map;

/**
 * A module's root: puts each of its groups under the group name.
 */
public interface IRouteRoot {
  void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
