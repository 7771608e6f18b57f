package com.solvonix.firearms;

/**
 * The Assult screen: Tarama's sound board.
 */
public class ActivityAssult extends Tarama {
}
