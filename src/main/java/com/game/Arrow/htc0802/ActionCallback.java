/*
 * Declares one callback method that receives a Runnable to act on.
 */
package com.game.Arrow.htc0802;

public interface ActionCallback 
{
    void callback(Runnable rb);
}
