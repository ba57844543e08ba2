// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the effect
// settings the app hands to AudioEffectPlayManager.setReverb. Only the members the app uses.
package com.neo.audiokit;

/** Effect levels, each 0..1. A fresh instance means no effect. */
public class ReverbBean {
    public float reverbLevel;
    public float roomLevel;
    public float roomHFLevel;
    public float reverbDelay;

    public ReverbBean() {
    }
}
