package com.valtevex.heavy.excavator.simulator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
