/*
 * Cubic ease-out b·((t/ts−1)³+1). For example, t=0 gives 0, t=ts gives b, and t=ts/2 gives
 * tc=−0.5, so the result is 0.875·b.
 */
package com.mivorio.dev268340.app251265;

public final class Interpolation {
	// Cubic ease-out.
	public static float easeOut(float t, float b, float ts) {
		float tc = t / ts - 1.0f;
		return (tc * tc * tc + 1.0f) * b + 0.0f;
	}
}
