package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's closed-caption data handed to the caption painter. */
class NexClosedCaption
