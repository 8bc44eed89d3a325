package net.meldarix.app.inventory.entity;

/** A loss reason; ConsumeActivity keeps a list of them that it never fills. */
public class Reason {
}
