/*
 * Declares a class with no fields, methods or behaviour.
 */
package com.braratra.business.util.crontab;

public class AlarmManagerUtil
{
}
