/*
 * Describes one device camera, as listed and then passed in to open it.
 */
package api

import model.CameraFacing

/** A camera the device has: its index as a string, the way it faces and its sensor orientation in degrees. */
interface CameraInfo {
    val id: String
    val facing: CameraFacing
    val orientation: Int
}
