package com.solvonix.firearms;

/**
 * The Weapons screen: Tarama's sound board.
 */
public class ActivityWeapons extends Tarama {
}
