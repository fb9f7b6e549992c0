package yct.game.jlmmx;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
