// Stand-in for the camera layout type of the multi-camera (FD/Cyclops) player library (package camera, not served):
// the enum the SDK's CyclopsGroup maps a camera group's name to.
package camera

/** Where a camera group films from: left, right, bird's-eye view, or a group of another name. */
enum class Layout {
    LEFT,
    RIGHT,
    BIRDVIEW,
    UNKNOWN
}
