package fr;

/**
 * Layout of the keypad's keys. KeypadDialog only creates it.
 */
public class KeypadLayout
{
}
