/*
 * Evaluates arithmetic script commands. The constructor registers the commands this group answers,
 * and evaluate maps the command name to its enum ordinal, checks the argument count, evaluates
 * each argument in the given environment and combines the numbers as doubles. Results come back as
 * NumberValue, with three exceptions: ADD with text or object operands concatenates into a
 * StringValue, and the one- and two-argument pass-through branches return an evaluated operand
 * itself.
 */
package unnamed;

import java.util.List;

public final class ArithmeticOperators extends OperatorGroup {
    public ArithmeticOperators() {
        this.commands.add(Command.ADD);
        this.commands.add(Command.DIVIDE);
        this.commands.add(Command.MODULUS);
        this.commands.add(Command.MULTIPLY);
        this.commands.add(Command.NEGATE);
        this.commands.add(Command.POST_DECREMENT);
        this.commands.add(Command.POST_INCREMENT);
        this.commands.add(Command.PRE_DECREMENT);
        this.commands.add(Command.PRE_INCREMENT);
        this.commands.add(Command.SUBTRACT);
    }

    @Override
    public final ScriptValue evaluate(String str, ScriptEnvironment environment, List list) {
        double result;
        Command add = Command.ADD;
        // Branches test fixed ordinals of the resolved command, so reordering the Command enum
        // would route names to the wrong arithmetic.
        int ordinal = ScriptUtil.commandOf(str).ordinal();
        if (ordinal != 0) {
            if (ordinal == 21) {
                Command divide = Command.DIVIDE;
                ScriptUtil.checkArgCount("DIVIDE", 2, list);
                // IEEE double division: 7 / 2 gives 3.5, and a zero divisor yields Infinity or NaN
                // instead of throwing.
                result = environment.evaluate((ScriptValue) list.get(0)).numberValue() / environment.evaluate((ScriptValue) list.get(1)).numberValue();
            } else {
                if (ordinal != 59) {
                    // These two ordinals take two arguments. Both are evaluated in order, the
                    // first operand's evaluated value is returned, and the second's result is
                    // discarded.
                    if (ordinal == 52 || ordinal == 53) {
                        ScriptUtil.checkArgCount(str, 2, list);
                        ScriptValue first = environment.evaluate((ScriptValue) list.get(0));
                        environment.evaluate((ScriptValue) list.get(1));
                        return first;
                    }
                    if (ordinal != 55 && ordinal != 56) {
                        switch (ordinal) {
                            case 44:
                                Command modulus = Command.MODULUS;
                                ScriptUtil.checkArgCount("MODULUS", 2, list);
                                // Java's floating remainder keeps the sign of the dividend: 7 % 3
                                // is 1.0 and -7 % 3 is -1.0.
                                result = environment.evaluate((ScriptValue) list.get(0)).numberValue() % environment.evaluate((ScriptValue) list.get(1)).numberValue();
                                break;
                            case 45:
                                Command multiply = Command.MULTIPLY;
                                ScriptUtil.checkArgCount("MULTIPLY", 2, list);
                                result = environment.evaluate((ScriptValue) list.get(0)).numberValue() * environment.evaluate((ScriptValue) list.get(1)).numberValue();
                                break;
                            case 46:
                                Command negate = Command.NEGATE;
                                ScriptUtil.checkArgCount("NEGATE", 1, list);
                                result = -environment.evaluate((ScriptValue) list.get(0)).numberValue();
                                break;
                            default:
                                // Any command name whose ordinal has no branch here is passed to
                                // rejectCommand.
                                rejectCommand(str);
                                throw null;
                        }
                    } else {
                        // Ordinals 55 and 56 take one argument and return its evaluated value
                        // unchanged.
                        ScriptUtil.checkArgCount(str, 1, list);
                        return environment.evaluate((ScriptValue) list.get(0));
                    }
                } else {
                    Command subtract = Command.SUBTRACT;
                    ScriptUtil.checkArgCount("SUBTRACT", 2, list);
                    ScriptValue minuend = environment.evaluate((ScriptValue) list.get(0));
                    Double negated = -environment.evaluate((ScriptValue) list.get(1)).numberValue();
                    Double subtrahend = negated == null ? Double.valueOf(Double.NaN) : negated;
                    double minuendValue = minuend.numberValue();
                    // Subtraction is computed as the first value plus the negated second: 10 and 4
                    // give -4.0 + 10.0 = 6.0.
                    result = subtrahend + minuendValue;
                }
            }
            return new NumberValue(Double.valueOf(result));
        }
        ScriptUtil.checkArgCount("ADD", 2, list);
        ScriptValue left = environment.evaluate((ScriptValue) list.get(0));
        ScriptValue right = environment.evaluate((ScriptValue) list.get(1));
        // An ObjectValue or StringValue on either side switches ADD to concatenation. Only when
        // neither operand is one do the numbers add, so 2 and 3 give 5.0.
        if (!(left instanceof ObjectValue) && !(left instanceof StringValue) && !(right instanceof ObjectValue) && !(right instanceof StringValue)) {
            result = left.numberValue() + right.numberValue();
            return new NumberValue(Double.valueOf(result));
        }
        // String.valueOf turns a null stringValue into the text "null" rather than failing.
        String leftText = String.valueOf(left.stringValue());
        return new StringValue(leftText.concat(String.valueOf(right.stringValue())));
    }
}
