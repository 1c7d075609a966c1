/*
 * Holds a single shared string constant, MVPAudioPlay.
 */
package com.pelmedor.audioplayinterface.constants;

/**
 * 音频组件常量
 */
public class MVPAudioPlayConstants {
    public static final String MVPAudioPlay = "mvpaudioplay";
}
