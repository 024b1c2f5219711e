/*
 * Asks for the camera permission and calls the subclass hook onCameraPermissionGranted once the
 * permission is available. onResume and onPause toggle paused, so a grant that arrives while the
 * activity is paused is recorded without firing the hook.
 */
package app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class BaseCameraActivity extends androidx.appcompat.app.AppCompatActivity {
  public boolean permissionDenied = false;

  public boolean paused = true;

  @Override
  public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Request code 0 matches the one used in requestCameraPermission; an empty result from a
    // cancelled request counts as a denial.
    if (requestCode == 0) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        permissionDenied = false;
        if (!paused) { onCameraPermissionGranted(); }
      } else permissionDenied = true;
    } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
  }


  public boolean hasCameraPermission() {
    return checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;
  }

  public abstract void onCameraPermissionGranted();

  @TargetApi(Build.VERSION_CODES.M)
  public void requestCameraPermission() {
    if (hasCameraPermission()) {
      onCameraPermissionGranted();
    } else {
      // Once denied, no new prompt is shown; the hook then runs only if a later check finds the
      // permission granted.
      if (!permissionDenied) {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
      }
    }
  }
}
