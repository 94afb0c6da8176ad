package cn.egame.terminal.utils;

/**
 * The SDK's log wrapper under the name SnsFloatView imports; everything is inherited from
 * cn.egame.terminal.snsforgame.utils.Trace.
 */
public class Trace extends cn.egame.terminal.snsforgame.utils.Trace {
}
