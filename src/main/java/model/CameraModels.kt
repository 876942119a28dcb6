/*
 * Plain enums for the camera API, lens facing, lifecycle states and the kinds of settings change
 * passed between spec parts and controllers.
 */
package model

/** The Android camera API a CameraController drives. */
enum class CameraApi { CAMERA1 }

enum class CameraFacing { BACK, FRONT }

/**
 * What changed in a camera's settings. The spec's parts report it through the frame callback, and
 * PreviewController.pushFrame brings the open camera in line with it.
 */
enum class CameraFrame { PREVIEW, PICTURE, FLASH, FOCUS, ZOOM }

enum class CameraState { CLOSED, INITIALIZING, READY, ACTIVE, TAKING_PICTURE }
