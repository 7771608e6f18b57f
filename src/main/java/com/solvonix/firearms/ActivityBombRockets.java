package com.solvonix.firearms;

/**
 * The BombRockets screen: Tarama's sound board.
 */
public class ActivityBombRockets extends Tarama {
}
