package com.quavevan.scanner.camera.open;

/**
 * <p>
 * 相机对应的方向。
 * </p>
 */
public enum CameraFacing {

  /**
   * Callers using ordinal() get BACK as 0 and FRONT as 1, so keep this order.
   */
  BACK,

  FRONT
}
