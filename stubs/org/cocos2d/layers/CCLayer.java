// Stand-in for the cocos2d engine's layer (not the real engine): takes touches when touch-enabled
// and, while running, the accelerometer and the orientation sensor when those are switched on.
package org.cocos2d.layers;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean touchEnabled;
    private boolean accelerometerEnabled;
    private boolean orientationEnabled;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
            } else {
                ccOrientionChanged(event.values[2]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Only stores the flag, unlike cocos2d, which also registers the layer with its touch
     * dispatcher when the layer is running.
     */
    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsAccelerometerEnabled(boolean enabled) {
        accelerometerEnabled = enabled;
        listenToSensors();
    }

    /** The orientation sensor's roll, in degrees, goes to ccOrientionChanged. */
    public void setOrientation_(boolean enabled) {
        orientationEnabled = enabled;
        listenToSensors();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public void ccAccelerometerChanged(float x, float y, float z) {
    }

    public void ccOrientionChanged(float roll) {
    }

    @Override
    public void onEnter() {
        super.onEnter();
        listenToSensors();
    }

    @Override
    public void onExit() {
        super.onExit();
        listenToSensors();
    }

    private void listenToSensors() {
        Activity activity = CCDirector.sharedDirector().b();
        if (activity == null) return;
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensors.unregisterListener(sensorListener);
        if (!isRunning()) return;
        if (accelerometerEnabled) listen(sensors, Sensor.TYPE_ACCELEROMETER);
        if (orientationEnabled) listen(sensors, Sensor.TYPE_ORIENTATION);
    }

    private void listen(SensorManager sensors, int type) {
        Sensor sensor = sensors.getDefaultSensor(type);
        if (sensor != null) {
            sensors.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }
}
