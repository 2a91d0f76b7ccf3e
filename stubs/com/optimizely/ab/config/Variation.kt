// Stand-in for Optimizely's experiment variation (an experimentation and analytics service; no registry serves it).
package com.optimizely.ab.config

class Variation(val id: String, val key: String, val featureEnabled: Boolean?)
