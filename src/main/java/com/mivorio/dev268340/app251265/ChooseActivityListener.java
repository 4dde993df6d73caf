/*
 * A single hook; true lets chooseActivity weigh the choice and build its intent.
 */
package com.mivorio.dev268340.app251265;

/**
 * Asked by ActivityChooserModel before it hands out a chosen activity; false refuses the choice.
 */
public interface ChooseActivityListener {
    public boolean onChooseActivity();
}
