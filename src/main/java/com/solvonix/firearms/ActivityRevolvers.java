package com.solvonix.firearms;

/**
 * The Revolvers screen: Tarama's sound board.
 */
public class ActivityRevolvers extends Tarama {
}
