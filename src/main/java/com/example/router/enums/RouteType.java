package com.example.router.enums;

/**
 * What a route opens. The route groups register activities only.
 */
public enum RouteType {
  ACTIVITY
}
