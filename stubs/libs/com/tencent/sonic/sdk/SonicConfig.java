package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's SonicConfig: the engine's settings (the stand-in has none to set).
 */
public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
