/*
 * Reports through one method whether something is enabled.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public interface Toggleable {

    boolean isEnabled();
}
