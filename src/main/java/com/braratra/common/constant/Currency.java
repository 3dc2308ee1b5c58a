/*
 * Yuan-to-fen factor, for example 1.50 yuan times 100 gives 150 fen.
 */
package com.braratra.common.constant;

public interface Currency {
	static final int YUAN_FEN_RATE = 100;
}
