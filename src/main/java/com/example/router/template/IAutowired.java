package com.example.router.template;

/**
 * Fills a target's fields from the extras of the Intent that opened it.
 */
public interface IAutowired {
  void inject(Object target);
}
