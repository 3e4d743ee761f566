/*
 * Serializable aggregate of one scene's parts held in public fields. Which of the timer and
 * trigger fields carry data depends on the strategy's trigger type.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A scene with everything it runs on: the strategy, its device actions, and its timer (trigger
 * type "1") or its trigger device and sensor condition (type "2").
 */
public class StrategyDetail implements Serializable {
    public Strategy iotStrategy;
    public List<StrategyAction> iotStrategyActions;
    public StrategyTimer iotStrategyTimer;
    public List<StrategyTrigger> iotStrategyTriggers;
    public List<StrategyTriggerSensor> iotStrategyTriggerSensors;
}
