package com.solvonix.firearms;

/**
 * The Pistols screen: Tarama's sound board.
 */
public class ActivityPistols extends Tarama {
}
