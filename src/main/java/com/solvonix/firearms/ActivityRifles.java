package com.solvonix.firearms;

/**
 * The Rifles screen: Tarama's sound board.
 */
public class ActivityRifles extends Tarama {
}
