package com.solvonix.firearms;

/**
 * The Snipers screen: Tarama's sound board.
 */
public class ActivitySnipers extends Tarama {
}
