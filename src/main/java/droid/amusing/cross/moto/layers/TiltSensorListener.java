package droid.amusing.cross.moto.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltSensorListener implements SensorEventListener {
	final OptionLayer layer;

	TiltSensorListener(OptionLayer layer) {
		this.layer = layer;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		// Compares the previously stored y, not the new reading, so a change shows up one event
		// late. For example, with lastNotifiedY 0 and a stored y of 0.6, the next event notifies.
		if (Math.abs(layer.y - layer.lastNotifiedY) > .5) {
			layer.y = event.values[1];
			layer.lastNotifiedY = layer.y;
			layer.onTiltChanged(layer.y);
		} else {
			layer.y = event.values[1];
		}
	}
}
